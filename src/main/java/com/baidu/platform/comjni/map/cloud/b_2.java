package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

public class b_2 extends HttpClient.ProtoResultCallback{

    public final a a_4;

    public b_2(a client){
        this.a_4 = client;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        int errcode = 1;
        if(error == HttpClient.HttpStateError.NETWORK_ERROR){
            errcode = -3;
        }
        a.a(a_4, errcode);
    }

    @Override
    public void onSuccess(String responseString) {
        a.a(a_4, responseString);
        if (a.a(this.a_4)) {
            a.b(this.a_4, responseString);
        } else {
            a.b(a_4).post(new c_2(this, responseString));
        }

    }
}

/*
 * Receives the outcome of one request started by a and keeps its request type. Failures are
 * reported on the calling thread as -3 for a network error or 1 otherwise; successes are stored
 * and parsed on the main thread.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

public class b_2 extends HttpClient.ProtoResultCallback{

    public final a a_4;
    public final int type;

    public b_2(a client, int type){
        this.a_4 = client;
        this.type = type;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        int errcode = 1;
        if(error == HttpClient.HttpStateError.NETWORK_ERROR){
            errcode = -3;
        }
        a.a(a_4, type, errcode);
    }

    @Override
    public void onSuccess(String responseString) {
        a.a(a_4, responseString);
        if (a.a(this.a_4)) {
            a.b(this.a_4, type, responseString);
        } else {
            a.b(a_4).post(new c_2(this, responseString));
        }

    }
}

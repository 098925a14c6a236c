/*
 * Carries a response onto the main thread, where run() parses it with its b_2's type.
 */
package com.baidu.platform.comjni.map.cloud;

public class c_2 implements Runnable {

    public final b_2 b;
    public final String a_4;

    public c_2(b_2 callback, String response) {
        this.b = callback;
        this.a_4 = response;
    }

    @Override
    public void run() {
        a.b(this.b.a_4, this.b.type, this.a_4);
    }
}

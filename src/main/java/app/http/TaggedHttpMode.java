/*
 * Sets a connection to POST and, when a tag is set, writes the tag as its UTF-8 JSON body; with a
 * null tag no body is sent.
 */
package app.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 用来创建POST请求的连接；标签（tag）作为请求体发送
 */
public class TaggedHttpMode extends HttpMode {
    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void configure(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("POST");
        if (tag != null) {
            byte[] body = tag.getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The length is the byte count, not the char count: a two-character Chinese tag is 6
            // bytes in UTF-8.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
    }
}

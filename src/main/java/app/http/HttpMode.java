/*
 * Holds the settings of one HTTP request and turns them into an HttpURLConnection. connect opens a
 * new connection from url, through proxy if one is set, applies both timeouts and the headers,
 * then lets the subclass's configure set the method. isSuccess calls connect and checks for status
 * 200, openStream builds on isSuccess, and readBytes builds on openStream. The connection field is
 * replaced on each connect and is read afterwards by getContentLength and readBytes.
 */
package app.http;

import android.util.Log;

import app.fileio.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;

/**
 * HttpMode是对Http连接管理的基础类，它定义了连接的一系列基本方法和数据；
 * 各请求任务都采用了HttpMode来发送Http请求；
 * 而HttpMode的子类负责设置不同的请求方式；
 */
public abstract class HttpMode {
    public String url;
    public Proxy proxy;
    public int connectTimeout = 10000;
    public int readTimeout = 20000;
    public HashMap<String, String> headers;
 	public HttpURLConnection connection;

    /**
     * @return 返回服务器输出流的长度
     */
    public long getContentLength(){
        // Valid only after connect has set connection; before that the field is null.
        return connection.getContentLength();
    }

    public String getUrl() {
        return url;
    }

    /**
     * 创建HttpURLConnection，设置代理、超时、请求头部以及请求方式
     */
    public HttpMode connect() throws IOException {
	   	URL objUrl = new URL(url);
		if(proxy == null) {
			connection = (HttpURLConnection) objUrl.openConnection();
		} else {
			connection = (HttpURLConnection) objUrl.openConnection(proxy);
		}
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        applyHeaders(connection);
        // configure runs after the headers, so the subclass sets the method last, before isSuccess
        // asks for any response.
        configure(connection);
        return this;
    }

    //设置connection的请求方式
    public abstract void configure(HttpURLConnection connection) throws IOException;

    public void applyHeaders(HttpURLConnection connection) {
        if(headers != null) {
            for(String header:headers.keySet()) {
                connection.setRequestProperty(header, headers.get(header));
            }
        }
    }

    /**
     * 试连接，检测连接请求是否成功
     */
    public boolean isSuccess() throws IOException{
    	connect();
        // Any status other than exactly 200, including other 2xx codes, counts as failure.
        return connection.getResponseCode() == 200;
    }

    /**
     * 连接并读取所有字节，并把连接断开；适用于数据量比较小的处理结果；
     */
    public byte[] readBytes() {
        try {
            InputStream stream = openStream();
            if(stream == null) return null;
            byte[] result = StreamUtil.readAllBytes(stream);
            connection.disconnect();
            return result;
        }catch (Exception e) {
			// Log.d throws on a null message, and some exceptions carry none, so the message is
			// converted with String.valueOf.
			Log.d("HttpMode", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * 连接并返回输入流，适用于下载文件；
     */
    public InputStream openStream() {
        try {
           // Returns null both for a non-200 status and for a connection error, so callers cannot
           // tell the two apart.
           if(isSuccess()) {
                return connection.getInputStream();
           }
            return null;
        }catch (Exception e) {
			Log.d("HttpMode", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

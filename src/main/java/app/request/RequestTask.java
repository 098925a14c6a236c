/*
 * Base for every request: it owns an HttpMode and drives fetch through execute, which parses the
 * returned text, retries on failure and stamps the result code. Subclasses implement fetch and
 * parse. fetch may hand the content to deliver, which parses it again and posts it to a
 * ResultCallback on the main thread. The optional control is polled for cancel and pause in
 * execute and awaitReady.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.RequestControl;
import app.callback.PreResultCallback;
import app.callback.ResultCallback;
import app.http.HttpGet;
import app.http.HttpMode;
import app.http.TaggedHttpMode;
import app.util.Result;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

/**
 * 该类保存请求任务的各类请求参数和网络请求任务；
 * 它作为其他请求类的父类，其他请求任务是它的子类；
 */
abstract public class RequestTask {
	public HttpMode http;
	public boolean retryOnFailure = false;
	/**
	 * Total number of attempts, not extra retries; a negative value retries until success or
	 * cancellation.
	 */
	public int retryCount = 2;
	public long retryIntervalMs = 3000;
	public long timeoutMs = 3000;
	public RequestControl control;
	public String charset = "UTF-8";

	public RequestTask() {
		this(null);
	}

	public RequestTask(HttpMode http) {
		if(http == null) {
			// Without an explicit mode, every task issues GET requests.
			this.http = new HttpGet();
		} else {
			this.http = http;
		}
	}

	/**
	 * 将数据由字符串解析为对象
	 */
	public abstract<T> T parse(String content, Class<T> tClass);

	//获取网络请求的数据内容
	public abstract<T> String fetch(Class<T> tClass, Object funcs, int between) throws IOException, InterruptedException;

	//任务被取消时，等待一段时间后中断当前线程；任务暂停时，循环等待直到恢复
	public void awaitReady() throws InterruptedException {
		if(isCancelled()) {
			// Setting the interrupt flag makes the next Thread.sleep throw InterruptedException,
			// so a loop such as DownloadRequest's exits on its following awaitReady call.
			Thread.sleep(timeoutMs);
			Thread.currentThread().interrupt();
		}
		while(isPaused()) {
			Thread.sleep(timeoutMs);
		}
	}

	public Result<String> asString() {
		return requestAs(String.class);
	}

	public <T> Result<T> requestAs(Class<T> tClass) {
		return request(tClass, null,0);
	}

	//请求任务,tClass标识返回参数类型,funcs调用回调,between作为结果代码
	public <T> Result<T> request(Class<T> tClass, ResultCallback<T> funcs, int between) {
		return execute(tClass, funcs, between);
	}


	//执行请求任务,tClass标识返回参数类型,funcs调用回调,between作为结果代码
	public final <T> Result<T> execute(Class<T> tClass, Object funcs, int between) {
		Result<T> result = new Result<>();
		int time = 0;
		do {
			if(isCancelled()) {
				result.clear();
				break;
			}
			try {
				String content = fetch(tClass, funcs, between);
				T value = null;
				// Empty or null content and a null parse result both end in the failure thrown
				// below.
				if(!TextUtils.isEmpty(content)) {
					if(tClass == String.class) {
						value = (T) content;
					} else {
						value = parse(content, tClass);
					}
				}
				if(value != null) {
					result.succeed(value);
				} else {
					throw new RuntimeException( "Request Failed");
				}
			} catch (Exception e) {
				result.fail( e);
			}
			time = time + 1;
			if(result.hasValue()) break;
			if(isCancelled()) {
				result.clear();
				break;
			}
			if(!retryOnFailure) break;
			// With retryOnFailure true and retryCount 2, the first failure makes time 1 and sleeps
			// retryIntervalMs, and the second makes time 2 and stops, giving two attempts;
			// retryCount 0 gives one attempt.
			if(retryCount >= 0 && retryCount <= time) break;
			try {
				Thread.sleep(retryIntervalMs);
			} catch (Exception ignored) {

			}

		} while(true);
		result.setCode(between);
		return result;
	}

    //编码方式
	public String getCharset() {
		return charset;
	}

	public HttpMode getHttp() {
		return this.http;
	}

     //是否取消请求任务
	public boolean isCancelled() {
		return control == null?  false : control.isCancelled();
	}


	//是否暂停请求任务
	public boolean isPaused() {
		return control == null ? false : control.isPaused();
	}

	public <T> void deliver(Object result, final int code, String content, Class<T> tClass) {
		if(result != null) {
			final Result<T> final_result = new Result<>();
			T value = null;
			if(!TextUtils.isEmpty(content)) {
				if(tClass == String.class) {
					value = (T) content;
				} else {
					value = parse(content, tClass);
				}
			}
			// Marked successful even when value is null, so the callback receives a success whose
			// value may be null.
			final_result.succeed(value);
			final_result.setCode(code);
			if(result instanceof ResultCallback) {
				// onPreResult runs synchronously on the fetching thread, before onResult is queued
				// on the main looper.
				if(result instanceof PreResultCallback) {
					((PreResultCallback)result).onPreResult(final_result);
				}
				final ResultCallback callback = (ResultCallback)result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(final_result);
					}

				});
			}
		}
	}

	//设置标签
	public RequestTask setTag(String tag) {
		// Takes effect only when http is a TaggedHttpMode; otherwise the tag is dropped.
		if(http instanceof TaggedHttpMode) {
			((TaggedHttpMode)http).setTag(tag);
		}
		return this;
	}

	//设置连接的请求头部
	public RequestTask setHeaders(HashMap<String, String> headers) {
		http.setHeaders(headers);
		return this;
	}

	//设置代理
	public RequestTask setProxy(Proxy proxy) {
		http.setProxy(proxy);
		return this;
	}

    //设置URL连接请求失败后是否会进行重试
	public RequestTask setRetryOnFailure(boolean retry) {
		this.retryOnFailure = retry;
		return this;
	}

    //设置URL连接请求失败后重试的总次数
	public RequestTask setRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

    //设置请求任务控制接口
	public RequestTask setControl(RequestControl control) {
		this.control = control;
		return this;
	}

	//设置url地址
	public RequestTask setUrl(String url) {
		http.setUrl(url);
		return this;
	}
}

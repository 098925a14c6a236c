/*
 * Converts fetched text to the requested type through JsonUtils.fromJson2, so subclasses supply
 * only fetch.
 */
package app.request;

import app.http.HttpMode;
import app.core.ui.common.json.JsonUtils;

/**
 * 结果解析
 */
public abstract class ParsedRequest extends RequestTask {
    public ParsedRequest() {
    }

    @Override
    public  <T> T parse(String content,Class<T> type) {
    	return JsonUtils.fromJson2(content, type);
	}

    public ParsedRequest(HttpMode http) {
        super(http);
    }
}

/*
 * Finds street addresses with WebView.findAddress rather than a regex. That is why getPattern and
 * parseMatch return null here and findMatches is overridden. Each address found becomes a URLSpan
 * that opens a geo: URI whose query is the URL-encoded address. Clicks go to the inherited
 * clickListener when one is set.
 */
package app.linkify.rule;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;

import app.span.SpanInfo;
import app.text.extract.MatchExtractor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressRule extends MatchExtractor {
    @Override
    @Deprecated
    public Pattern getPattern() {
        return null;
    }

    @Override
    @Deprecated
    public SpanInfo parseMatch(Matcher matcher) {
        return null;
    }

    @Override
    public void findMatches(String text, int i, List<SpanInfo> list) {
        // Scanning starts at offset i, and i is then moved to the absolute end of each address
        // found.
        String substring = text.substring(i);
        while (true) {
            try {
                final String findAddress = WebView.findAddress(substring);
                if (findAddress == null) {
                    return;
                }
                // findAddress returns text, not a position, so the first occurrence of that text
                // in substring locates it.
                int indexOf = substring.indexOf(findAddress);
                if (indexOf < 0) {
                    return;
                }
                // Trace: with i at 10 and an address of length 12 found at index 4 of substring,
                // the span covers 14 to 26 and the next search starts at 26.
                int length = findAddress.length() + indexOf;
                indexOf += i;
                i += length;
                // Keep searching in the text after this address; i tracks the absolute offset
                substring = substring.substring(length);
                // substring has already been advanced, so skipping this address with continue
                // still makes progress.
                String encode;
                try {
                    encode = URLEncoder.encode(findAddress, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    continue;
                }
                String geoUrl = "geo:0,0?q=" + encode;
                final HashMap attributes = new HashMap();
                attributes.put("url", geoUrl);
                final String address = findAddress;
                list.add(new SpanInfo(new URLSpan(geoUrl) {
                    @Override
                    public void onClick(View view) {
                        if (AddressRule.this.clickListener != null) {
                            AddressRule.this.clickListener.onClick(AddressRule.class, view, address, attributes);
                        } else {
                            super.onClick(view);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        AddressRule.this.updateDrawState(AddressRule.class, textPaint, address, attributes);
                    }
                }, findAddress, indexOf, i));
            } catch (UnsupportedOperationException e) {
                return;
            }
        }
    }
}

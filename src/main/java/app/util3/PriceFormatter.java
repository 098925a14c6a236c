/*
 * Formats and compares money amounts given as strings, and builds texts that show a price together
 * with an experience amount. Comparisons use BigDecimal and rounding uses DecimalFormat. The
 * prefix helpers turn plain numbers into "#" or "￥" prefixed two-decimal strings. The builder
 * methods choose among price only, experience only, both, or a zero fallback from the signs of the
 * two values.
 */
package app.util3;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brivivio.mo2o.R;

import app.core.MainApplication;
import app.span.CenteredImageSpan;
import app.span.SpanUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceFormatter {

    /**
     * Created lazily by their getters; the same span objects are reused in every text built here.
     */
    public static ForegroundColorSpan highlightSpan;
    public static CenteredImageSpan pointIcon;

    /**
     * Returns the sign as from compareTo, e.g. "3.12" gives 1 and "0.00" gives 0, while null gives
     * -1 and so counts as not positive; a non-numeric or empty string throws
     * NumberFormatException.
     */
    public static int isPositive(String priceStr) {
        if (priceStr == null) return -1;
        return new BigDecimal(priceStr).compareTo(new BigDecimal(0));
    }

    /**
     * 比较二个价格
     */
    public static int compareAmounts(String price1, String price2) {
        return new BigDecimal(price1).compareTo(new BigDecimal(price2));
    }

    /**
     * 格式化价格只保留二位小数
     */
    public static String formatTwoDecimals(String price) {
        if (TextUtils.isEmpty(price)) return "0.00";

        // The pattern always keeps exactly two decimals, e.g. "28" becomes "28.00" and "3.5"
        // becomes "3.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(Double.valueOf(price));
    }
    /**
     * 保留二位小数的同时但剪除小数后无用的0
     * "28.00" 返回 "28"
     */
    public static String formatTrimmedPrice(String price){
        String result=formatTwoDecimals(price);
        // The first regex removes all trailing zeros, the second a trailing point: "28.50" gives
        // "28.5", and "28.00" gives "28." and then "28".
        if(result.indexOf(".")>0){
            result=result.replaceAll("0+?$", "");//去掉后面无用的零
            result=result.replaceAll("[.]$","");//如小数点后面全是零则连小数点去掉
        }
        return result;
    }


    /**
     * 返回四舍五入之后保留2位小数的double
     * 相比Math.round要求保留2位小数返回的是整数值。
     */
    public static double roundTwo(double price) {
        // With "#.00" a value below one loses its leading zero, e.g. 0.456 formats as ".46", which
        // Double.valueOf still reads as 0.46.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return Double.valueOf(decimalFormat.format(price).toString());
    }
 
    /**
     * 隔4位插入空格符
     */
    public static String insertSpacesReplace(String str) {
        if (!TextUtils.isEmpty(str)) {
            // One gap fewer than the groups of four, the last of which may be shorter, so there
            // are no trailing spaces; "12345678" gets one gap, "123456789" two.
            int count = (str.length() - 1) / 4;
            String rest = str;
            for (int i = 0; i < count; i++) {
                String nStr = rest.substring(0, 4);
                // Each group is spaced at its own position, so repeated groups are handled correctly.
                int pos = i * 6;
                str = str.substring(0, pos) + nStr + "  " + str.substring(pos + 4);
                rest = rest.substring(4, rest.length());
            }
            return str;
        } else {
            return "";
        }
    }

    public static String insertSpacesBuilder(String numStr) {
        StringBuilder sb = new StringBuilder(numStr);
        int count = (numStr.length() - 1) / 4;
        for (int i = 0; i < count; i++) {
            // Each pair of spaces goes after a group of four, shifted by the spaces already added,
            // at indexes 4, 10, 16 and so on, matching insertSpacesReplace; an empty string gets
            // no gaps since (0 - 1) / 4 is 0.
            sb.insert((i + 1) * 4 + i * 2, "  ");
        }
        return sb.toString();
    }

    /**
     * 返回#价格
     */
    public static String toHashPrice(String price) {
        // "12" becomes "#12.00", "￥12" becomes "#12" without reformatting, and "#12" is returned
        // unchanged.
        if (TextUtils.isEmpty(price)) return "#0.00";

        //没有货币符号时格式化并加上#
        if (price.indexOf("￥") < 0 && price.indexOf("#") < 0) {
            price = "#" + formatTwoDecimals(price);
        }

        //处理掉在输入框中输入的人民币符号
        if (price.indexOf("￥") >= 0) {
            price = price.replace("￥", "#");
        }
        return price;
    }

    /**
     * 返回￥价格
     */
    public static String withYuanPrefix(String price) {
        //空的情况
        if (TextUtils.isEmpty(price)) return "￥0.00";

        //没有人民币符号时格式化并加上
        if (price.indexOf("￥") < 0) {
            // Only plain numbers are reformatted: "12.5" gives "￥12.50", while a string that
            // already holds "￥" is returned as is.
            return "￥" + formatTwoDecimals(price);
        }

        return price;
    }

    /**
     * 移除小数后面无意义的零
     */
    public static String trimZeros(String price) {
        // Requiring the point after the first character keeps an integer such as "100" from losing
        // its zeros.
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉后面无用的零
            price = price.replaceAll("[.]$", "");//如小数点后面全是零则连小数点去掉
        }
        return price;
    }

    /**
     * 去掉小数部分
     * "28.50" 返回 "28"
     */
    public static String stripDecimal(String price) {
        // A point at index 0, as in ".5", is not greater than 0, so that string is returned
        // unchanged.
        if (price.indexOf(".") > 0) {
            //截取小数点之前的值
            price = price.substring(0, price.indexOf("."));
        }
        return price;
    }

    public static ForegroundColorSpan getHighlightSpan() {
        if (highlightSpan == null) {
            highlightSpan = new ForegroundColorSpan(MainApplication.getInstance().getResources().getColor(R.color.text_high_light));
        }
        return highlightSpan;
    }

    public static CenteredImageSpan getPointIcon() {
        if (pointIcon == null) {
            pointIcon = new CenteredImageSpan(MainApplication.getInstance(), R.drawable.ic_point);
        }
        return pointIcon;
    }


    /**
     * 构造 带加号的文本拼接结果
     * 如："12.35经验值+￥3.12"
     */
    public static CharSequence buildExperienceText(String price, String experienceStr) {
        // With price "3.12" and experience "12.35" the result is "12.35经验值+￥3.12"; a null or
        // non-positive price drops the price part, and when neither value is positive the text
        // "¥0.00" is used.
        String str = "";
        //比较价格是否大于0，如果是需要在前面用+号隔开
        if (isPositive(price) > 0) {
            if (isPositive(experienceStr) > 0)
                str = experienceStr + "经验值+";

            str = str + withYuanPrefix(price);
        } else {
            if (isPositive(experienceStr) > 0) {
                str = experienceStr + "经验值";
            } else {
                str = str + "¥0.00";
            }
        }
        return str;
    }


    /**
     * 构造 带加号特殊样式的拼接结果
     */
    public static CharSequence buildSpannedText(String price, String experienceStr) {
        SpannableStringBuilder span = new SpannableStringBuilder();

        //比较价格是否大于0，如果是需要在前面用+号隔开
        if (isPositive(price) > 0) {
            if (isPositive(experienceStr) > 0) {
                //@位置显示积分图标
                SpanUtils.appendSpan(span, "@", getPointIcon(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The "@" character is the text covered by the point icon span, and it comes
                // before the highlighted experience amount.
                SpanUtils.appendSpan(span, experienceStr + "+", getHighlightSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            span.append(withYuanPrefix(price));
        } else if (isPositive(experienceStr) > 0) {
            SpanUtils.appendSpan(span, "@", getPointIcon(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanUtils.appendSpan(span, experienceStr, getHighlightSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.append("¥0.00");
        }
        return span;
    }

    /**
     * 构造 带加号样式的拼接结果
     */
    public static CharSequence buildSpannedTextWithPlus(String price, String experienceStr) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        //比较价格是否大于0，如果是需要在前面用+号隔开
        if (isPositive(price) > 0) {
            span.append(withYuanPrefix(price));

            if (isPositive(experienceStr) > 0) {
                // The " + ", icon and amount are joined in their own builder first so that one
                // highlight span then covers the whole suffix, e.g. "￥3.12 + @12.35".
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(" + ");
                builder.append(SpanUtils.newSpannable("@", getPointIcon(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
                builder.append(experienceStr);
                SpanUtils.appendSpan(span, builder, getHighlightSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (isPositive(experienceStr) > 0) {
            SpanUtils.appendSpan(span, "@", getPointIcon(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanUtils.appendSpan(span, experienceStr, getHighlightSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.append("¥0.00");
        }
        return span;
    }

    public static CharSequence buildPlainText(String price, String experienceStr) {
        String str = "";
        //比较价格是否大于0，如果是需要在前面用+号隔开
        if (isPositive(price) > 0) {
            // Uses the "#" form with the experience after it, e.g. "#3.12+12.35经验值", and "#0.00"
            // when neither value is positive.
            str = toHashPrice(price);
            if (isPositive(experienceStr) > 0)
                str = str + "+" + experienceStr + "经验值";
        } else {
            if (isPositive(experienceStr) > 0) {
                str = experienceStr + "经验值";
            } else {
                str = str + "#0.00";
            }
        }
        return str;
    }

}

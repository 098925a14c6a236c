/*
 * Provides string helpers for showing and comparing money amounts. Formatting goes through
 * DecimalFormat on Double.valueOf, so non-numeric text throws NumberFormatException. Comparisons
 * use BigDecimal, where scale is ignored, so "1.00" equals "1.0". The title helpers combine a cash
 * price with a points amount.
 */
package com.brivivio.mo2o.core_base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceUtil {
	/**
	 * 金额展示为两位小数<p>
	 * 价格为空-返回0.00
	 */
	public static String formatPrice(String saleprice) {
		if (TextUtils.isEmpty(saleprice))
			return "0.00";
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(Double.valueOf(saleprice));

	}

	public static String formatAblePrice(String saleprice) {
		String price = formatPrice(saleprice);
		// Trailing zeros are stripped, then a dangling point. For example, "12.50" becomes "12.5",
		// and "12.00" becomes "12." and then "12".
		if (price.indexOf(".")>0) {
			//去掉后面无用的零
			price = price.replaceAll("0+?$", "");
			//如小数点后面全是零则去掉小数点
			price = price.replaceAll("[.]$", "");
		}

		return price;
	}

	/**
	 * 金额转为逗号分隔<p>
	 * 价格为空-返回0
	 */
	public static String formatTosepara(String saleprice) {
		if (TextUtils.isEmpty(saleprice))
			return "0";
		// Rounds to a whole number with grouping, half-even. For example, "1234567.8" becomes
		// "1,234,568".
		DecimalFormat df = new DecimalFormat("#,###");
		return df.format(Double.valueOf(saleprice));
	}


	/**
	 * 比较两个金额字符串不能直接使用.equals()来比较，如<BR/>
	 * String aSt = "1.00"; String bSt = "1.0"
	 * @return 1,aSt>bSt<br/>0,aSt=bSt<br/>-1,aSt<bSt
	 */
	public static int comparePrice(String aSt, String bSt) {
		// Throws if either string is null or not a number.
		BigDecimal aBD = new BigDecimal(aSt);
		BigDecimal bBD = new BigDecimal(bSt);
		return aBD.compareTo(bBD);
	}


	public static int comparePriceAndXero(String price) {
		// Null is treated like a negative amount.
		if (price==null)
			return -1;
		BigDecimal aBD = new BigDecimal(price);
		BigDecimal bBD = new BigDecimal(0);
		return aBD.compareTo(bBD);
	}
		
		
	public static String showPrice(String price) {
		if (TextUtils.isEmpty(price)) {
			price = "￥0.00";
		}else if(price.indexOf("￥")<0){
			price = "￥"+formatPrice(price);
		}
			
			
		return price;
		
	}
	
	/**
	 * 判断价格是否为0
	 */
	public static boolean priceIsZero(String price){
		// Scale is ignored by compareTo, so "0.00" counts as zero. Null throws.
		BigDecimal aBD = new BigDecimal(price);
		BigDecimal bBD = new BigDecimal(0);
		if(aBD.compareTo(bBD) == 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 获取字符（金额）的整数
	 */
	public static String getIntegerNum(String numberStr){
		// Only a point after the first character cuts the string, so "12.5" becomes "12" while
		// ".5" is left unchanged.
		if(numberStr.indexOf(".")>0){
			numberStr = numberStr.substring(0, numberStr.indexOf("."));
		}
		return numberStr;
	}
	
	/**
	 * Puts three spaces after every 4-character group except the last, which may be shorter,
	 * e.g. "12345678" becomes "1234   5678" and "123456789" "1234   5678   9".
	 */
	public  static String getGapNumber(String c){
		String codeStrShow= "";
		if(!TextUtils.isEmpty(c)){
			codeStrShow=c;
			String cmd=codeStrShow;
			// Using (length-1)/4 gaps avoids a gap after a final full group. Each gap shifts the
			// later text by 3 characters, so group i starts at i*7.
			for(int i=0;i<(c.length()-1)/4;i++){
				String cmd1=cmd.substring(0, 4);
				codeStrShow=codeStrShow.substring(0, i*7)+cmd1+"   "+codeStrShow.substring(i*7+4);
			
				cmd=cmd.substring(4,cmd.length());
				
			}
		}
		
		return codeStrShow;
	}
	public  static String getGapNumber1(String c){
	
		StringBuilder sb=new StringBuilder(c);
		// Inserts two spaces instead. The index (i+1)*4+i*2 accounts for the pairs already
		// inserted, so "12345678" becomes "1234  5678".
		for(int i=0;i<(c.length()-1)/4;i++){
			int j = (i+1)*4+i*2;
			sb.insert(j, "  ");
		}
		return sb.toString();
	}
	
	/**
	 * 获取商品展示的标题
	 */
	public static String getShowPrice(String price,String ponit){
		String tv_title = "";
		// Null amounts count as not positive. For example, ("10","5") gives "10.00 + 5积分",
		// ("0","5") gives "5积分", and a zero price with zero points gives "0.00".
		if(PriceUtil.comparePriceAndXero(price)> 0){
			tv_title += formatPrice(price);
			if(PriceUtil.comparePriceAndXero(ponit)> 0){
				tv_title+=" + "+ponit+"积分";
			}
		}else{
			if(PriceUtil.comparePriceAndXero(ponit)> 0){
				tv_title += ponit + "积分";
			}else{
				tv_title += "0.00";
			}
		}
		return tv_title;
	}
	
	/**
	 * 获取商品展示的标题
	 */
	public static String getShowPrice2(double price,int ponit){
		String tv_title = "";
		
		// Same rules as getShowPrice, but the points go on a new line under the price.
		if(price== 0){
			if(ponit != 0){
				tv_title += ponit + "积分";
			}else{
				tv_title += "0.00";
			}
		}else{
			tv_title +=formatPrice(price+"");
			if(ponit != 0){
				tv_title+="\n+"+ponit+"积分";
			}
		}
		
		
		return tv_title;
	}
	
	/**
	 * 获取带人民币符号、保留两位小数的金额
	 */
	public static String getCurrencySymbol(String price){
		DecimalFormat df = new DecimalFormat("0.00");
		String temp = "￥";
		// Unlike showPrice, this always reformats and always adds the symbol.
		return temp+df.format(Double.valueOf(price)).toString();
	}

	public static double resetPrice(double data)
	{
		// Rounds half-even to two decimals, so 3.14159 gives 3.14. The zero before the point is
		// dropped before parsing back.
		DecimalFormat df = new DecimalFormat("#.00");
		return Double.valueOf(df.format(data).toString());
	}
}

/*
 * Static helpers for formatting amounts and for spotting weak numeric or letter sequences. The
 * moneyFormat variants parse the string as a double and apply a DecimalFormat pattern. They return
 * "" for null or empty input and return the input unchanged when parsing fails. The checks flag a
 * digit that repeats, any run listed in sequenceArr, chains of adjacent character codes, all-CJK
 * text, and mobile numbers matched by regex.
 */
package com.bravirix.beibei.utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    /**
     * Four-digit ascending and descending runs without wrap-around. This shared mutable array is
     * read by checkSequence on every call.
     */
    public static String[] sequenceArr = new String[]{"0123", "1234", "2345","3456", "4567", "5678", "6789", "9876",
            "8765", "7654", "6543", "5432", "4321", "3210"};
    /**
     * In checkSome a digit's count must exceed this value, so four occurrences are needed.
     */
    public static final int SOME_CODE_COUNT = 3;
    /**
     * Default chain length for simpleLetterAndNumCheck.
     */
    public static final int SEQUENCE_COUNT = 4;

    /**
     * Whole-string match of 11 digits: '1', a listed second/third digit prefix, then 8 digits. For
     * example, 13812345678 matches and 12012345678 does not.
     */
    private static final Pattern CHINA_PATTERN = Pattern.compile("^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");


    /**
     * 格式化money
     *
     * @param amount 传入的金额（字符串）
     * @return 原金额为null 或 "" 返回 ""，无法解析时原样返回，否则按 ,###.## 格式化，比如 100,000.5
     */
    public static String moneyFormat(String amount) {

        String money = "";
        if (amount == null || "".equals(amount)) {
            return money;
        }
        //通用货币格式化
        try {
            // Uses the default locale's symbols and half-even rounding. For example, 1234567.456
            // gives "1,234,567.46", and 0.5 gives ".5" because no integer digit is required.
            DecimalFormat df = new DecimalFormat(",###.##");
            money = df.format(Double.valueOf(amount));
            return money;
        } catch (Exception e) {
            e.printStackTrace();
            return amount;
        }
    }


    /**
     * 格式化money
     *
     * @param amount 传入的金额（字符串）
     * @return 原金额为null 或 "" 返回 ""，无法解析时原样返回，否则保留两位小数并按千位分隔。比如 100,100,000.00
     */
    public static String moneyFormat2(String amount) {

        String money = "";
        if (amount == null || "".equals(amount)) {
            return money;
        }
        //通用货币格式化
        try {
            // Always two decimals. For example, 1234.5 gives "1,234.50" and 0.5 gives ".50".
            DecimalFormat df = new DecimalFormat(",###.00");
            money = df.format(Double.valueOf(amount));
            return money;
        } catch (Exception e) {
            e.printStackTrace();
            return amount;
        }
    }

    /**
     * 格式化money
     *
     * @param amount 传入的金额（字符串）
     * @return 原金额为null 或 "" 返回 ""，无法解析时原样返回，否则保留两位小数。比如 100000.00
     */
    public static String moneyFormat3(String amount) {

        String money = "";
        if (amount == null || "".equals(amount)) {
            return money;
        }
        //通用货币格式化
        try {
            // No grouping. For example, 1234.5 gives "1234.50" and 0 gives "0.00".
            DecimalFormat df = new DecimalFormat("0.00");
            money = df.format(Double.valueOf(amount));
            return money;
        } catch (Exception e) {
            e.printStackTrace();
            return amount;
        }
    }

    /**
     * 格式化money
     *
     * @param amount 传入的金额（字符串）
     * @return 原金额为null 或 "" 返回 ""，无法解析时原样返回，否则保留一位小数并按千位分隔。比如 100,000.0
     */
    public static String moneyFormat4(String amount) {

        String money = "";
        if (amount == null || "".equals(amount)) {
            return money;
        }
        //通用货币格式化
        try {
            // One forced decimal. For example, 1234.56 gives "1,234.6".
            DecimalFormat df = new DecimalFormat(",###.0");
            money = df.format(Double.valueOf(amount));
            return money;
        } catch (Exception e) {
            e.printStackTrace();
            return amount;
        }
    }

    /**
     * double 类型的格式化--最多保留两位小数，去掉末尾的0
     *
     * @param value ：需要转换的数据
     * @return String：转换好的数据  整数不会显示小数部分 ****注意*****
     */
    public static String moneyDecimalFormatting(double value) {

        // Up to two decimals, with at least one integer digit. For example, 100.0 gives "100", 0.5
        // gives "0.5" and 100.226 gives "100.23".
        return moneyDecimalFormatting(value, "##0.##");

    }

    /**
     * 格式化money--用于显示的
     *
     * @param str：传入的金额（字符串）
     * @return 最多保留两位小数并去掉末尾的0。
     * 例如：100=100，100.2=100.2，100.22=100.22
     */
    public static String moneyDecimalFormatting(String str) {
        return moneyDecimalFormatting(str, "##0.##");
    }

    private static String moneyDecimalFormatting(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    /**
     * There is no catch here. A null string throws NullPointerException and non-numeric text
     * throws NumberFormatException to the caller.
     */
    private static String moneyDecimalFormatting(String str, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(Double.valueOf(str));
    }

    /**
     * 同一个数字出现次数大于3次
     */
    public static boolean checkSome(String str) {
        // Expects digits only: a character below '0' or above '9' gives an index outside 0..9 and
        // throws. True when any digit occurs at least four times, e.g. "12111" gives four 1s.
        int[] arr = new int[10];
        for (int i = 0; i < str.length(); i++) {
            int index = (int) str.charAt(i) - 48;
            arr[index] += 1;
        }

        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > SOME_CODE_COUNT) {
                return true;
            }
        }

        return false;
    }

    /**
     * 顺序检查：是否包含4个连续数字
     */
    public static boolean checkSequence(String str) {
        // True when any listed run appears anywhere. For example, "a12345" contains "1234", while
        // "8901" returns false because runs don't wrap.
        for (int i = 0; i < sequenceArr.length; i++) {
            if (str.contains(sequenceArr[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * 简单字母和数字检查（连续次数达到SEQUENCE_COUNT）
     */
    public static boolean simpleLetterAndNumCheck(String str) {
        return simpleLetterAndNumCheck(str, SEQUENCE_COUNT);
    }

    /**
     * 简单字母和数字检查（连续次数达到minTimes）
     */
    public static boolean simpleLetterAndNumCheck(String str, int minTimes) {
        // time counts the current chain of neighbours whose char codes differ by exactly 1 in
        // either direction. With the default of 4, "abcd" returns true, and so do "abab" and
        // "1212".
        int time = 1;
        for (int i = 0; i < str.length() - 1; i++) {
            int code0 = new Integer(str.charAt(i));
            int code = new Integer(str.charAt(i + 1));
            // When the first char of a pair is not a digit or ASCII letter, the pair is skipped
            // without resetting time. For "ab-c", the chain reaches 2 and then resets to 1 at '-'.
            if (rangeInDefined(code0, 48, 57) || rangeInDefined(code0, 65, 90) || rangeInDefined(code0, 97, 122)) {
                if (rangeInDefined(code, 48, 57) || rangeInDefined(code, 65, 90) || rangeInDefined(code, 97, 122)) {
                    int sub = Math.abs(code - code0);
                    if (sub == 1) {
                        ++time;
                    } else {
                        time = 1;
                    }
                } else {
                    time = 1;
                }
            }

            if (time >= minTimes) {
                return true;
            }
        }

        return false;
    }

    public static boolean rangeInDefined(int current, int min, int max) {
        // True only when min <= current <= max. For example, 5 in 48..57 fails since max(48,5) =
        // 48 and min(5,57) = 5. When min > max it is always false.
        return Math.max(min, current) == Math.min(current, max);
    }

    /**
     * True only when every char lies in U+4E00..U+9FA5. An empty string gives true and null gives
     * false. The pattern is compiled on each call.
     */
    public static boolean checkChineseStr(String chineseStr) {
        if(chineseStr==null){
            return false;
        }
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        char[] arr = chineseStr.toCharArray();
        for (char value : arr) {
            Matcher matcher = pattern.matcher(String.valueOf(value));
            if (matcher.matches()) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * 验证手机号码方法
     */
    public static boolean checkMobile(String phone) {
        // A null phone throws NullPointerException from matcher().
        Matcher matcher = CHINA_PATTERN.matcher(phone);
        return matcher.matches();
    }
}

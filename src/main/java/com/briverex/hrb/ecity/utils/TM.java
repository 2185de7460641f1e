/*
 * Masks personal data for display. Each public tm* method turns null into an empty string and
 * passes anything else to a private masker. The maskers keep a few leading and trailing characters
 * and replace the middle with '*'. A name keeps its first character, a phone number and an ID
 * number keep three characters at each end, and an e-mail address keeps the domain while its local
 * part is masked.
 */
package com.briverex.hrb.ecity.utils;

import com.blankj.utilcode.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TM {
    /*
     *正则匹配手机号码格式
     */
    public static final String MOBILE_REG = "^\\d{11}$";

    /*
     *正则匹配电子邮件格式
     */
    public static final String EMAIL_REG = "@+";


    /*********
     * 传入姓名字符串，脱敏后返回脱敏数据
     *
     * @param [姓名字符串]
     * @return {脱敏后数据}
     *********/
    public static String tmName(String s) {
        // Null becomes "" here, and an empty string comes back unchanged from the masker.
        if (s == null) {
            return "";
        }
        return nameDesensitization(s);
    }

    /*********
     * 传入手机号码字符串，脱敏后返回脱敏数据
     *
     * @param [手机号码字符串]
     * @return {脱敏后数据}
     *********/
    public static String tmPhone(String s) {
        if (s == null) {
            return "";
        }
        return mobileEncrypt2(s);
    }

    /*********
     * 传入身份证字符串，脱敏后返回脱敏数据
     *
     * @param [身份证字符串]
     * @return {脱敏后数据}
     *********/
    public static String tmIdCard(String s) {
        if (s == null) {
            return "";
        }
        return idEncrypt(s);
    }

    /*********
     * 传入电子邮箱字符串，脱敏后返回脱敏数据
     *
     * @param [电子邮箱字符串]
     * @return {脱敏后数据}
     *********/
    public static String tmEmail(String s) {
        if (s == null) {
            return "";
        }
        return emailEncrypt(s);
    }

    /*********
     * 传入字符串，脱敏后返回脱敏数据
     *
     * @param [字符串]
     * @return {脱敏后数据（规则：前N位+后N位）}
     *********/
    public static String tmString(String s, int N, int N1) {
        if (s == null) {
            return "";
        }
        return stringEncrypt(s, N, N1);
    }

    /*********
     * 手机号码脱敏的方法
     *
     * @param [手机号码字符串]
     * @return {脱敏后数据}
     *********/
    private static String mobileEncrypt(String mobile) {
        // Only a value of exactly 11 characters is masked; any other value is returned as given.
        if (StringUtils.isEmpty(mobile) || (mobile.length() != 11)) {
            return mobile;
        }
        // Replaces the fourth to seventh digits, so "12345678901" becomes "123****8901"; a
        // non-digit in the matched positions means no match and the value is returned unchanged.
        String aa = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return aa;
    }

    private static String mobileEncrypt2(String mobile) {
        // Keeps three characters at each end, so "12345678901" gives "123*****901"; a value
        // shorter than six characters comes back unmasked.
        return TM.stringEncrypt(mobile, 3, 3);
    }

    /*********
     * 字符脱敏方法，传入字符串，保留前N位和后N1位，中间替换为 *
     *
     * @param [字符串]
     * @return {脱敏后数据（规则：前N位+后N位）}
     *********/
    private static String stringEncrypt(String str, int N, int N1) {
        // When the string is shorter than N+N1 there is no middle part to hide, so it is returned
        // unmasked.
        if (StringUtils.isEmpty(str) || (str.length() < (N+N1))) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int len = str.length();
        if (len > 1) {
            sb.append(str.substring(0, N));
            // The number of stars is the length minus both kept parts, so "abcdefgh" with N=2 and
            // N1=3 gives "ab" + "***" + "fgh".
            for (int len2 = 0; len2 < (len -  N1-N); len2++) {
                sb.append("*");
            }
            sb.append(str.substring(len - N1));
        }
        str = sb.toString();
        return str;
    }

    /*********
     * 电子邮箱脱敏方法
     *
     * @param [电子邮箱字符串]
     * @return {脱敏后数据}
     *********/
    private static String emailEncrypt(String email) {
        String string;
        if (StringUtils.isEmpty(email)) {
            return email;
        }
        // Only the text between the first '@' and any second '@' is kept as the domain; without an
        // '@' the domain is empty, but an '@' is still appended.
        String[] emailStr = email.split("@");
        String domain = emailStr.length > 1 ? emailStr[1] : "";
        StringBuilder sb = null;
        if (emailStr[0].length() <= 5 && emailStr[0].length() > 1) {
            sb = new StringBuilder("**");
            sb.append(emailStr[0].substring(2));
            sb.append("@");
            sb.append(domain);
        } else if (emailStr[0].length() == 1) {
            // A one-character local part becomes a single '*'.
            sb = new StringBuilder("*");
            sb.append(emailStr[0].substring(1));
            sb.append("@");
            sb.append(domain);
        } else {
            // A longer local part keeps three characters and stars the rest, so "abcdefg@x"
            // becomes "abc****@x".
            sb = new StringBuilder(emailStr[0].substring(0, 3));
            for (int i = 0; i < emailStr[0].length() - 3; i++) {
                sb.append("*");
            }
            sb.append("@");
            sb.append(domain);
        }
        string = sb.toString();
        return string;
    }

    private static String fieldEncrypt(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        // In each run of four or more word characters the last three become "***", so "abcdef"
        // gives "abc***".
        String replace = str.replaceAll("(\\w+)\\w{3}", "$1***");
        // An unchanged result means every run was shorter than four characters, so the fallback
        // stars the last character of each run instead, and "ab" gives "a*".
        if (StringUtils.equalsIgnoreCase(str, replace)) {
            replace = str.replaceAll("(\\w*)\\w{1}", "$1*");
        }
        return replace;
    }

    /*********
     * 将传入的身份证号中间位数字进行脱敏处理
     *
     * @param [检查的身份证字符串]
     * @return {对身份证处理后字符串}
     *********/
    private static String idEncrypt(String id) {
        if (StringUtils.isEmpty(id)) {
            return "";
        }
        // An ID shorter than eight characters is returned unmasked.
        if (id.length() < 8) {
            return id;
        }
        // Every word character with at least three word characters on both sides becomes '*', so
        // "ABCDEFGH" gives "ABC**FGH"; a non-word character such as '-' starts a new
        // three-character margin around itself.
        String aa = id.replaceAll("(?<=\\w{3})\\w(?=\\w{3})", "*");
        return aa;
    }

    private static String idPassport(String id) {
        if (StringUtils.isEmpty(id) || (id.length() < 8)) {
            return id;
        }
        StringBuilder str = new StringBuilder();
        str.append(id.substring(0, 2));
        // The new char array is filled with '\0', which the next line turns into stars, so the
        // first two and last three characters survive and "AB1234567" gives "AB****567".
        String s = new String(new char[id.length() - 5]);
        String str2 = s.replace("\0", "*");
        str.append(str2);
        str.append(id.substring(id.length() - 3));
        return str.toString();
    }

    private static String protectedName(String realName) {
        StringBuilder sb = new StringBuilder();
        // An empty or one-character name gives an empty string; a longer name keeps its first
        // character and stars the rest.
        if (!realName.equals("")) {
            int len = realName.length();
            if (len > 1) {
                sb.append(realName.substring(0, 1));
                for (int i = 0; i < (len - 1); i++) {
                    sb.append("*");
                }
            }
        }
        return sb.toString();
    }


    /*********
     * 姓名脱敏方法1 字符脱敏方法 加 *
     *
     * @param [姓名字符串]
     * @return {脱敏后数据}
     *********/
    private static String nameDesensitization(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        char[] chars = str.toCharArray();
        // Both branches keep only the first char, so "Abc" gives "A**", while a one-character name
        // is returned as is.
        if (chars.length == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(chars[0]).append("*");
            str = sb.toString();
        } else if (chars.length > 2) {
            for (int i = 1; i < chars.length; i++) {
                chars[i] = '*';
            }
            str = new String(chars);
        }
        return str;
    }

    /*********
     * 支付宝账号脱敏方法（对支付账号分类后处理，返回脱敏后数据）
     *
     * @param [支付宝账号字符串]
     * @return {脱敏后数据}
     *********/
    private static String alipayAccountEncrypt(String account) {
        if (StringUtils.isEmpty(account)) {
            return account;
        }
        // An account that is exactly 11 digits is masked as a phone number.
        Pattern compile = Pattern.compile(MOBILE_REG);
        Matcher find = compile.matcher(account);
        if (find.find()) {
            return mobileEncrypt(account);
        } else {
            // The e-mail pattern is used with find(), so an '@' anywhere sends the account to
            // emailEncrypt; everything else goes to fieldEncrypt.
            Pattern compile2 = Pattern.compile(EMAIL_REG);
            Matcher find2 = compile2.matcher(account);
            if (find2.find()) {
                return emailEncrypt(account);
            } else {
                return fieldEncrypt(account);
            }
        }
    }

    private static boolean isLegalName(String str) {
        // A name may contain one middle dot, either '·' or '•', with at least one character from
        // U+4E00–U+9FA5 on each side; otherwise the name must consist of such characters only.
        if (str.contains("·") || str.contains("•")) {
            if (!str.matches("^[\\u4E00-\\u9FA5]+[·•][\\u4E00-\\u9FA5]+$")) {
                return false;
            } else {
                return true;
            }
        }
        if (!str.matches("^[\\u4E00-\\u9FA5]+$")) {
            return false;
        } else {
            return true;
        }
    }
}

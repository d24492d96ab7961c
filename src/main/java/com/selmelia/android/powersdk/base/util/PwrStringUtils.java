/*
 * Formats short display strings: shortened file names, paths with no leading slash, query strings,
 * unread badges, masked phone numbers and emails, and index letters. It also splits lists into
 * fixed-size chunks. Blank input returns "" from the string methods, but appendParam assumes a
 * non-null url.
 */
package com.selmelia.android.powersdk.base.util;

import android.net.Uri;

import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PwrStringUtils {

    /**
     * The shown suffix comes from type, not from the file name. With name
     * "abcdefghijklmnopqrstuv.doc", type "pdf" and max 20, the 22-character base is cut to
     * "abcdefghijklmnopqr...uv.pdf". A max of 0 or less means 20.
     */
    public static String getShowFileName(String fileName, String type, int max) {
        if(PwrValidateUtil.isBlank(fileName)){
            return "";
        }
        if(max <= 0){
            max = 20;
        }
        if(type == null){
            type = "";
        }

        int index = fileName.lastIndexOf(".");
        // A name such as ".gitignore" is shown entirely as the type, and the name part becomes
        // empty.
        if(index == 0){ // 无文件名，直接显示文件类型名称，有可能是文件前面有.
            type = fileName;
            fileName = "";
        } else if(index > 0){
            fileName = fileName.substring(0, index);
            if(!PwrValidateUtil.isBlank(type)){
                type = "." + type;
            }
        }// 无后缀，直接显示文件名称

        if(fileName.length() > max){
            max -= 2;
            // Keeps max-2 leading and 2 trailing characters, so the kept text totals max
            // characters plus the "...".
            fileName = fileName.substring(0, max) + "..." + fileName.substring(fileName.length() - 2);
        }
        fileName += type;

        return fileName;
    }

    public static String getQiniuFilePath(String oldpath) {
        if (PwrValidateUtil.isBlank(oldpath)) {
            return "";
        } else {
            // Strips only one leading slash: "/a/b" becomes "a/b", while "//a" becomes "/a".
            if (oldpath.startsWith("/")) {
                oldpath = oldpath.substring(1);
            }
            return oldpath;
        }
    }

    /**
     * 拼接参数，用于get
     *
     * @param url
     * @param p
     * @param d
     * @return
     */
    public static String appendParam(String url, String p, String d) {
        // The key is appended raw and only the value goes through Uri.encode; a null url throws
        // here.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        return url += p + "=" + Uri.encode(d);
    }

    /**
     * 拼接参数，用于get
     *
     * @param url
     * @return
     */
    public static String appendParams(String url, Map<String, String> param) {
        if (PwrValidateUtil.isBlank(url)) {
            return "";
        }
        if (param != null && !param.isEmpty()) {
            // Parameters are added in map iteration order: the first gets "?" unless the url
            // already has one, and the rest get "&".
            for (String p : param.keySet()) {
                url = appendParam(url, p, param.get(p));
            }
        }
        return url;
    }

    public static String getUnreadNum(int unreadnum) {
        String unread = unreadnum + "";
        // 100 and above show as "99+", while 99 shows as "99".
        if (unreadnum > 99) {
            unread = "99+";
        }
        return unread;
    }


    /**
     * 手机号脱敏
     * @param phone
     * @return
     */
    public static String getPhone(String phone) {
        if(PwrValidateUtil.isBlank(phone)){
            return "";
        }
        // Needs at least 11 characters or substring throws; "12345678901" becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    /**
     * 邮箱脱敏
     * @param email
     * @return
     */
    public static String getEmail(String email) {
        if(PwrValidateUtil.isBlank(email)){
            return "";
        }
        String temp = email.split("@")[0];
        StringBuilder asterisk = new StringBuilder();
        for (int i = 0; i < temp.length()-2; i++) {
            asterisk.append("*");
        }
        int index = Math.max(1, temp.length()-1);
        return email.substring(0, 1) + asterisk + email.substring(index);
    }

    public static String getFirstLetter(String name) {
        if(PwrValidateUtil.isBlank(name)){
            return "";
        }
        return name.substring(0, 1).toUpperCase();
    }

    public static String getLetterBar(String letter) {
        if (PwrValidateUtil.isBlank(letter)) {
            return "#";
        }
        char ch = letter.charAt(0);
        // Only uppercase ASCII letters get their own bar entry, so lowercase letters and other
        // characters fall under "#".
        if (ch >= 'A' && ch <= 'Z') {
            return String.valueOf(ch);
        }
        return "#";
    }


    /**
     * Chunks of at most 1000 items, for example to keep an SQL IN list bounded.
     */
    public static <T> List<List<T>> splitListForSql(List<T> list) {
       return splitList(list, 1000);
    }

    /**
     * Returns null for an empty list. When size is 0 or less, or the list already fits, the result
     * holds the original list itself, not a copy. Otherwise 2500 items with size 1000 give chunks
     * of 1000, 1000 and 500.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {

        if (PwrValidateUtil.isEmpty(list)) {
            return null;
        }

        List<List<T>> result = new ArrayList<>();

        if (size <= 0) {
            result.add(list);
            return result;
        }

        int count = list.size();

        if (count <= size) {
            result.add(list);
            return result;
        }

        int index = 0;
        for (int i = 0; i < count / size; i++) {

            List<T> item = new ArrayList<>();
            for (; index < size * (i + 1); index++) {
                item.add(list.get(index));
            }

            result.add(item);
        }

        int mod = count % size;
        if (mod != 0) {
            for (int i = 0; i < mod; i++) {
                List<T> item = new ArrayList<>();

                // The first pass takes all mod remaining items. Later passes find index already at
                // the end and build empty lists, which the check below discards.
                for (; index < size * (count / size) + mod; index++) {
                    item.add(list.get(index));
                }

                if (!PwrValidateUtil.isEmpty(item)) {
                    result.add(item);
                }
            }
        }

        return result;
    }
}

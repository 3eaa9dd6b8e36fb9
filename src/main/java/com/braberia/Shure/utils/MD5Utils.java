/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. If hashing
 * throws, including on null text, it returns an empty string.
 */
package com.braberia.Shure.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public static String md5(String text){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes("UTF-8"));
            byte b[] = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte temp:b){
                // OR-ing in 0xFFFFFF00 makes every byte print as eight hex digits, so substring(6)
                // keeps its last two with any leading zero. For example, 0x0A becomes "ffffff0a"
                // and then "0a".
                String s = Integer.toHexString(temp&0xFF|0xFFFFFF00).substring(6);
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

package com.zenlador.kim.utils;

public class Log {
    /**
     * The exception argument is ignored here; only mark and status are printed.
     */
    public static void i(String mark, String status, Exception e) {
        System.out.println(mark + "|" + status + "\r\n");
    }

    public static void i(String mark, String status) {
        i(mark, status, null);
    }

    public static void i(String mark, Exception e) {
        System.out.println(mark + "|" + e.toString() + "\r\n");
    }
}

package com.braberia.Shure.utils;

import java.util.Comparator;

    class GameUtils$2 implements Comparator<String> {
        public GameUtils$2() {
        }

        /**
         * Orders digit strings by value, so "10" follows "9". Non-numeric text throws.
         */
        public int compare(String a, String b) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    }

package com.braberia.Shure.utils;

import java.util.Comparator;

    class GameUtils$3 implements Comparator<String> {
        public GameUtils$3() {
        }

        /**
         * Same numeric ordering; both strings must parse as int.
         */
        public int compare(String a, String b) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    }

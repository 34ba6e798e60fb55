package cn.com.elrotor.mobile.xhnnews;

/**
 * Holds only compile-time int constants, so callers copy in the values.
 */
public class BR {
        public static final int valueZero   = 0;

        public static final int valueOne   = 1;

        public static final int valueTwo   = 2;

}

/*
 * Three public integer constants, numbered 0 through 2, one per name.
 */
package cn.com.elrotor.mobile.xhnnews;

public class BR {
        public static final int _all   = 0;

        public static final int commonBottomViewModel   = 1;

        public static final int viewModel   = 2;

}

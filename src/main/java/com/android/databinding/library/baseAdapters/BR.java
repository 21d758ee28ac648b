/*
 * Gives each bindable property name a fixed int id from 0 to 11; the mapper's InnerBrLookup table
 * maps the same numbers back to these names.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int confPassword = 2;
    public static final int email = 3;
    public static final int fullName = 4;
    public static final int mobile = 5;
    public static final int password = 6;
    public static final int registrationMsg = 7;
    public static final int showPassword = 8;
    public static final int terms = 9;
    public static final int userName = 10;
    public static final int viewModel = 11;
}

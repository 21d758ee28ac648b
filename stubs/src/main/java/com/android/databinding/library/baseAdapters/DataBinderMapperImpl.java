// Stand-in for the mapper of the Android data-binding adapters library (not served at a fitting version): only the members this app calls.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

/**
 * The adapters library has no layouts of its own; it only names the BR ids it knows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(12);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.address, "address");
            sKeys.put(BR.confPassword, "confPassword");
            sKeys.put(BR.email, "email");
            sKeys.put(BR.fullName, "fullName");
            sKeys.put(BR.mobile, "mobile");
            sKeys.put(BR.password, "password");
            sKeys.put(BR.registrationMsg, "registrationMsg");
            sKeys.put(BR.showPassword, "showPassword");
            sKeys.put(BR.terms, "terms");
            sKeys.put(BR.userName, "userName");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}

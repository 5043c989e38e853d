/*
 * Inflates a placeholder into a container and returns it, so the caller can later take it out with
 * removeEmptyLayout. Which placeholder is built depends on NetWorkUtil's connectivity check at the
 * moment of the call.
 */
package com.milania.libs.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milania.libs.databinding.EmptyLayoutBinding;
import com.milania.libs.databinding.NoNetworkLayoutBinding;

/**
 * 空布局：有网时是空数据布局（图标 + 文案），断网时是无网络布局（点“刷新”回调 retry）。
 */
public class EmptyLayoutUtil {

    /**
     * @param iconRes 空数据图标，0 用布局里的默认图
     * @param text    空数据文案，不传用布局里的默认文案
     * @return 加进 root 的视图，移除时交给 removeEmptyLayout
     */
    public static View addEmptyLayout(Context context, ViewGroup root, View.OnClickListener retry, int iconRes, String... text) {
        // With no container nothing is inflated and null is returned, which removeEmptyLayout also
        // accepts.
        if (root == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (NetWorkUtil.isNetWorkAvailable(context)) {
            // Inflated unattached, so the icon, text and listener are set before addView.
            EmptyLayoutBinding binding = EmptyLayoutBinding.inflate(inflater, root, false);
            if (iconRes != 0) {
                binding.imgEmpty.setImageResource(iconRes);
            }
            // Only the first text argument is used; any further ones are ignored.
            if (text != null && text.length > 0 && text[0] != null) {
                binding.tvEmpty.setText(text[0]);
            }
            view = binding.getRoot();
            view.setOnClickListener(retry);
        } else {
            NoNetworkLayoutBinding binding = NoNetworkLayoutBinding.inflate(inflater, root, false);
            binding.tvRefresh.setOnClickListener(retry);
            view = binding.getRoot();
        }
        root.addView(view);
        // The container is made visible even if it had been hidden before.
        root.setVisibility(View.VISIBLE);
        return view;
    }

    public static void removeEmptyLayout(ViewGroup root, View emptyView) {
        if (root != null && emptyView != null) {
            root.removeView(emptyView);
        }
    }
}

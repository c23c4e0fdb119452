/*
 * Shows other apps as a horizontally scrolling row of icons with names. Each constructor calls
 * init, which starts loadApps; ViewFetchCallback stores the result in apps and calls refreshView,
 * which builds either the icon row or a tappable empty message that reloads through
 * RetryClickListener. The helper listener classes read the shared listener field to report each
 * stage.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obvelin.agescanner.R;

import java.util.Iterator;
import java.util.List;

/**
 * Horizontally scrolling strip of other apps. A HorizontalScrollView accepts only one direct
 * child, so refreshView removes the previous one and adds exactly one view; two fetches started
 * by quick taps can both come back.
 */
public class MoreAppsView extends HorizontalScrollView {
    /**
     * Package-visible so AppClickListener, RetryClickListener and ViewFetchCallback can notify it;
     * it may be null, so each use is checked.
     */
    MoreAppsListener listener;
    /**
     * Last fetched AppList entries in rank order, or null after a failure; refreshView reads it to
     * choose between the row and the empty message.
     */
    List apps;

    private FetchCallback fetchCallback = new ViewFetchCallback(this);

    /**
     * Builds one item: a RelativeLayout of icon width holding the icon above a centred name label
     * pinned to the bottom and ellipsized at the end; the icon's tag carries its AppList for
     * AppClickListener.
     */
    private View createAppItem(Context context, AppList app, int appIconSize, int textHeight, int padding) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(appIconSize, appIconSize);

        Picasso.with(context).load(Uri.parse(app.getIconUrl())).fit().centerInside().into(imageView);
        imageView.setOnClickListener(new AppClickListener(this, context, app));
        imageView.setTag(R.id.view_holder_game_info, app);
        imageView.setLayoutParams(lp_img);
        imageView.setId(R.id.moregame_iv);

        RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, textHeight
        );
        lp_txt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(lp_txt);
        textView.setGravity(Gravity.CENTER);
        textView.setText(app.getName());
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setId(R.id.moregame_tv);

        lp_img.addRule(RelativeLayout.ABOVE, textView.getId());

        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(
                new LinearLayout.LayoutParams(appIconSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        container.addView(imageView);
        container.addView(textView);
        container.setPadding(padding, padding, padding, padding);

        return container;
    }

    /**
     * Clears the current child before fetching; new content arrives when the callback calls
     * refreshView. If the package name can't be read, no fetch starts and the strip stays blank.
     */
    final void loadApps() {
        removeAllViews();

        ApplicationInfo applicationInfo = this.getContext().getApplicationInfo();
        if (applicationInfo != null && applicationInfo.packageName != null) {
            AppFetcher.fetchApps(applicationInfo.packageName, fetchCallback);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        loadApps();

        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Rebuilds the single child from apps, the empty message when apps is null or empty and the
     * icon row otherwise, then applies the background and padding.
     */
    final void refreshView() {
        removeAllViews();
        if (apps == null || apps.size() <= 0) {
            showEmptyMessage();
        } else {
            showAppList();
        }

        this.setBackgroundResource(R.drawable.more_game_bg);

        float scaledDensity = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Scaled by text density; at scaledDensity 1.5 this is (int) 15.0 = 15 pixels per side.
        int padding = (int) (10 * scaledDensity);
        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * Fills the strip with a large centred message and makes both the strip and the text refetch
     * on a tap.
     */
    private void showEmptyMessage() {
        Context context = this.getContext();

        TextView emptyText = new TextView(context);
        emptyText.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText.setText("No game at the moment");
        emptyText.setTextColor(Color.WHITE);
        emptyText.setTextSize(30);
        emptyText.setGravity(Gravity.CENTER);

        RetryClickListener retryClickListener = new RetryClickListener(this);
        this.setOnClickListener(retryClickListener);
        emptyText.setOnClickListener(retryClickListener);

        this.addView(emptyText);
    }

    /**
     * Lays out one item per app, in list order, in a horizontal LinearLayout that becomes the
     * scroll view's only child.
     */
    private void showAppList() {
        Context context = this.getContext();

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Sizes are truncated to whole pixels: at scaledDensity 1.5 the icon is 90, the padding
        // (int) 4.5 = 4 and the label height 75.
        int appIconSize = (int) (60 * scaledDensity);
        int padding = (int) (3 * scaledDensity);
        int textHeight = (int) (50 * scaledDensity);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            layout.addView(createAppItem(context, (AppList) iterator.next(), appIconSize, textHeight, padding));
        }

        // Removes the retry handler an earlier empty message may have set, so taps on the row
        // background do nothing.
        this.setOnClickListener(null);
        this.addView(layout);
    }

    public MoreAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    public MoreAppsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, null);
    }

    public MoreAppsView(Context context) {
        super(context, null, 0);
        init(context, null);
    }

    public void setListener(MoreAppsListener listener) {
        this.listener = listener;
        // The constructor runs before any listener can be set, so the ready notification is given here.
        if (listener != null) {
            listener.onReady();
        }
    }
}

/*
 * Builds each screen as a vertical column of a TitleBar over the subclass's layout, then drives
 * the subclass's setup hooks in a fixed order. Titles set through setTitle or setCustomTitle reach
 * the bar via onTitleChanged, and a subclass that implements OnTitleBarListener receives the bar's
 * clicks.
 */
package cn.telvalix.saasdriver.huawei.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Screen template: a title bar over the layout of getLayoutId(); then initLoadingView,
 * initView, initData and loadNetData run in that order.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout goes first so the content view is already set when initLoadingView and
        // initView run.
        initLayout();
        initLoadingView();
        initView(savedInstanceState);
        initData();
        loadNetData();
    }

    protected void initLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        if (this instanceof OnTitleBarListener) {
            mTitleBar.setOnTitleBarListener((OnTitleBarListener) this);
        }
        root.addView(mTitleBar);
        // Inflated with root only to resolve its attributes, not attached, then added with height
        // 0 and weight 1 so it takes all the height left under the title bar.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected abstract void initLoadingView();

    protected abstract int getLayoutId();

    /**
     * The view that the loading, empty and error pages cover, or null for none.
     */
    protected abstract View getLoadingView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void loadNetData();

    public void setCustomTitle(String title) {
        setTitle(title);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Activity.setTitle calls onTitleChanged, which is how the text from setCustomTitle
        // reaches the bar.
        mTitleBar.setTitle(title);
    }

    public Activity getActivity() {
        return this;
    }
}

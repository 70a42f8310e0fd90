/*
 * Feeds a ViewPager from a fixed list of fragments, with optional tab titles, and records which
 * fragment is currently primary. The activity constructors use the activity's support
 * FragmentManager and the fragment constructors use the parent's child FragmentManager, which is
 * the one to use for a pager nested inside a fragment. Constructors that take titles require as
 * many titles as fragments, and the title-less constructors leave titleList null, so getPageTitle
 * returns null.
 */
package cn.telvalix.saasdriver.huawei.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpage的adapter
 */
public class MyViewPageAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    private List<Fragment> fragmentList;
    /**
     * Stays null until the pager calls setPrimaryItem for the first time.
     */
    private Fragment mCurrentFragment;// 当前的Fragment

    public MyViewPageAdapter(FragmentActivity fragmentActivity, List<String> titles, List<Fragment> fragments) {
        super(fragmentActivity.getSupportFragmentManager());
        if (titles == null) {
            throw new IllegalArgumentException("titles为空");
        }
        if (fragments == null) {
            throw new IllegalArgumentException("fragments为空");
        }
        // A mismatch would make getPageTitle index past the end of the shorter list; for example,
        // 3 titles with 2 fragments is rejected here.
        if (titles.size()!=fragments.size()) {
            throw new IllegalArgumentException("titles和fragments的长度不等");
        }
        // The lists are stored by reference, not copied.
        this.titleList = titles;
        this.fragmentList = fragments;
    }

    public MyViewPageAdapter(Fragment parent, List<String> titles, List<Fragment> fragments) {
        // The child FragmentManager ties the pages' lifecycle to the parent fragment rather than
        // to the activity.
        super(parent.getChildFragmentManager());
        if (titles == null) {
            throw new IllegalArgumentException("titles为空");
        }
        if (fragments == null) {
            throw new IllegalArgumentException("fragments为空");
        }
        if (titles.size()!=fragments.size()) {
            throw new IllegalArgumentException("titles和fragments的长度不等");
        }
        this.titleList = titles;
        this.fragmentList = fragments;
    }
    //有时候不需要显示titles

    public MyViewPageAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity.getSupportFragmentManager());
        if (fragments == null) {
            throw new IllegalArgumentException("fragmentList为空");
        }
        this.fragmentList = fragments;
    }

    //有时候不需要显示titles
    public MyViewPageAdapter(Fragment parent, List<Fragment> fragments) {
        super(parent.getChildFragmentManager());
        if (fragments == null) {
            throw new IllegalArgumentException("fragmentList为空");
        }
        this.fragmentList = fragments;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager calls this for the page that is currently shown, so the field tracks the
        // visible fragment and changes only when a different object arrives.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to getCount() - 1.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList == null) {
            // Only the title-less constructors leave titleList null.
            return null;
        }
        return titleList.get(position);
    }
}

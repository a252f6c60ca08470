// Stands in for Fragmentation's me.yokeyword.fragmentation.TransactionDelegate: the fragment transactions behind start, pop, load and show/hide.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * A started fragment is added over the top one, which is hidden, in one back-stack entry named
 * after the started class; a root is added without an entry.
 */
final class TransactionDelegate {

    private TransactionDelegate() {
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        commit(fm, fm.beginTransaction().add(containerId, f, f.getClass().getName()));
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) ft.hide(f);
        }
        commit(fm, ft);
    }

    /** Shows one fragment and hides the other; with no other given, hides every other one. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) return;
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof ISupportFragment) ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    /** anims: enter, exit, popEnter, popExit, or null for the activity's animator. */
    static void start(FragmentManager fm, int containerId, ISupportFragment to, int launchMode, int[] anims) {
        Fragment toF = (Fragment) to;
        Fragment top = (Fragment) getTopFragment(fm);
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == toF.getClass()) {
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = findFragment(fm, toF.getClass());
            if (existing != null) {
                popAbove(fm, existing);
                return;
            }
        }
        String tag = toF.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (anims != null) {
            ft.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.add(containerId, toF, tag);
        if (top != null) ft.hide(top);
        commit(fm, ft.addToBackStack(tag));
    }

    /** Pops every entry added after the one that brought this fragment; a root pops them all. */
    private static void popAbove(FragmentManager fm, Fragment existing) {
        int count = fm.getBackStackEntryCount();
        int index = -1;
        for (int i = count - 1; i >= 0; i--) {
            if (existing.getTag() != null && existing.getTag().equals(fm.getBackStackEntryAt(i).getName())) {
                index = i;
                break;
            }
        }
        if (index + 1 < count && !stateSaved(fm)) {
            // at once, as Fragmentation's pop-to does: a start right after it sees the new top
            fm.popBackStackImmediate(fm.getBackStackEntryAt(index + 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0 && !stateSaved(fm)) fm.popBackStack();
    }

    /** The last added fragment of the manager that is not hidden. */
    static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) return (ISupportFragment) f;
        }
        return null;
    }

    /** The last added fragment of exactly this class. */
    static Fragment findFragment(FragmentManager fm, Class<?> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) return fragments.get(i);
        }
        return null;
    }

    /** Asks the top fragment, then the top of its children; true when one consumed the press. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        ISupportFragment top = getTopFragment(fm);
        if (top == null) return false;
        if (top.onBackPressedSupport()) return true;
        Fragment f = (Fragment) top;
        return f.getHost() != null && dispatchBackPressed(f.getChildFragmentManager());
    }

    private static boolean stateSaved(FragmentManager fm) {
        if (!fm.isStateSaved()) return false;
        Fragmentation.getDefault().report(new IllegalStateException("Can not pop after onSaveInstanceState"));
        return true;
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().report(new IllegalStateException("Transaction after onSaveInstanceState"));
        }
        ft.commitAllowingStateLoss();
    }
}

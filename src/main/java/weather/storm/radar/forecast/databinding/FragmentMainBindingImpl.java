/*
 * Binds a DrawerLayout root that holds two included layouts, and forwards a MainFragment into both
 * of them. setMainFragment and whole-object changes reported by the includes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * pushes the fragment to the includes when needed, and then runs their pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach both includes.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import weather.storm.radar.forecast.userviews.MainFragment;

public class FragmentMainBindingImpl extends FragmentMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit under view slot 0, the drawer, and land in bindings slots 1 and 2.
        // That is why mapBindings gets an array of size 3 and no id map.
        sIncludes.setIncludes(0, new String[]{"main_content", "main_menu"},
                new int[]{1, 2}, new int[]{2131492961, 2131492962});
    }

    // dirty bits: 0x1 main menu, 0x2 main content, 0x4 main fragment, 0x8 everything
    public long mDirtyFlags = -1;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: local field 0 is the menu binding and
        // local field 1 is the content binding, matching how onFieldChange dispatches them.
        super(bindingComponent, root, 2
                , (DrawerLayout) bindings[0]
                , (MainContentBinding) bindings[1]
                , (MainMenuBinding) bindings[2]
        );
        this.drawerLayout.setTag(null);
        // Links each included binding to this one, so a rebind requested by an include is routed
        // through this binding.
        setContainedBinding(this.mainContent);
        setContainedBinding(this.mainMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        mainContent.invalidateAll();
        mainMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainContent.hasPendingBindings()) {
            return true;
        }
        if (mainMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setMainFragment((MainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainFragment(@Nullable MainFragment mainFragment) {
        this.mMainFragment = mainFragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainContent.setLifecycleOwner(lifecycleOwner);
        mainMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMainMenuChanged(fieldId);
            case 1:
                return onMainContentChanged(fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    public final boolean onMainContentChanged(int fieldId) {
        // Other field ids return false and leave the flags unchanged, so only a whole-object
        // change marks the content dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMainMenuChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainFragment mainFragment = mMainFragment;
        // 0xc is 0x4 | 0x8. After setMainFragment alone the flags are 0x4, so the fragment is
        // pushed. After only an include change they are 0x2, and 0x2 & 0xc is 0, so nothing is
        // pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            mainContent.setMainFragment(mainFragment);
            mainMenu.setMainFragment(mainFragment);
        }
        // This runs after the fragment is pushed, so each include binds the new value in the same
        // pass. It also runs when no bit was set here, which lets the includes flush their own
        // changes.
        executeBindingsOn(mainContent);
        executeBindingsOn(mainMenu);
    }
}

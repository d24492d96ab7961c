/*
 * Base ViewModel scoped to the Application, plus a factory method. The method reads a page's
 * generic declaration to choose the ViewModel class, then fetches it from the page's
 * ViewModelStore. Repeated calls for the same owner therefore return the same instance.
 */
package com.selmelia.android.powersdk.base.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.selmelia.android.powersdk.component.util.PWRContextUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ViewModel基类
 */
public class PWRBaseViewModel extends AndroidViewModel {

    public PWRBaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 创建页面（PWRBaseActivity/PWRBaseFragment的子类）在泛型中声明的ViewModel，未声明时为PWRBaseViewModel
     */
    @SuppressWarnings("unchecked")
    public static <VM extends PWRBaseViewModel> VM create(ViewModelStoreOwner owner, Class<?> pageClass) {
        Class<? extends PWRBaseViewModel> modelClass = PWRBaseViewModel.class;
        // Walks up from the page class; the first match wins. For class A extends
        // PWRBaseActivity<B, M> with M a PWRBaseViewModel subclass, the first step finds M.
        for (Class<?> c = pageClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // Needs exactly two type arguments with a concrete class second. A still-generic
                // superclass such as PWRBaseActivity<V, VM> has a type variable there, so the walk
                // continues upward. If nothing matches, the base class is used.
                if (arguments.length == 2 && arguments[1] instanceof Class
                        && PWRBaseViewModel.class.isAssignableFrom((Class<?>) arguments[1])) {
                    modelClass = (Class<? extends PWRBaseViewModel>) arguments[1];
                    break;
                }
            }
        }
        // AndroidViewModelFactory builds the model through its one-argument Application
        // constructor, so every chosen subclass needs that public constructor.
        return (VM) new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(PWRContextUtil.getApplication()))
                .get(modelClass);
    }
}

// Stand-in for ButterKnife's runtime ButterKnife: binds a target by constructing the tree's own <Target>_ViewBinding class reflectively.
package butterknife;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    /** bind(Activity): binds against the window's decor view. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        // Looked up reflectively on every call, whereas ButterKnife caches the constructor per
        // class.
        Constructor<?> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            // Logged on every miss, whereas ButterKnife logs this only when debug is enabled.
            Log.d("ButterKnife", "no binding for " + target.getClass().getName());
            return Unbinder.EMPTY;
        }
        try {
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    /** Looks for <Class>_ViewBinding(Class, View) on the class and then its superclasses, as ButterKnife does. */
    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return null;
            }
            try {
                Class<?> bindingClass = c.getClassLoader().loadClass(name + "_ViewBinding");
                return bindingClass.getConstructor(c, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }
}

/*
 * A mutable holder for a plugin's package name, class name, class loader and target class; only
 * the target class has a getter here.
 */
package unnamed;

public class PluginInfo2 {
    private String packageName;
    private String className;
    private ClassLoader classLoader;
    private Class targetClass;
    

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public Class getTargetClass() {
        return targetClass;
    }
    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }
}

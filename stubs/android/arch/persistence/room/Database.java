// Stand-in for Room's @Database, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface Database {
    Class<?>[] entities();
    int version();
    boolean exportSchema() default true;
}

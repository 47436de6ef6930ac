// Stand-in for Room's @Dao, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface Dao {
}

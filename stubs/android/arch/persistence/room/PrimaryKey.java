// Stand-in for Room's @PrimaryKey, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface PrimaryKey {
}

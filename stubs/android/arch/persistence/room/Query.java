// Stand-in for Room's @Query, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface Query {
    String value();
}

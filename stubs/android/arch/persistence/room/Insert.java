// Stand-in for Room's @Insert, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface Insert {
    int onConflict() default OnConflictStrategy.ABORT;
}

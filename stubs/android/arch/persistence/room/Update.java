// Stand-in for Room's @Update, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

/**
 * Unlike Room's, this is not limited to methods.
 */
public @interface Update {
    int onConflict() default OnConflictStrategy.ABORT;
}

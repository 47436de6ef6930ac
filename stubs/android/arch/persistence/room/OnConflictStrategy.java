// Stand-in for Room's OnConflictStrategy, built on android.database.sqlite.
package android.arch.persistence.room;

public @interface OnConflictStrategy {
    int REPLACE = 1;
    /**
     * Room also defines ROLLBACK (2) and FAIL (4); this stub has neither.
     */
    int ABORT = 3;
    int IGNORE = 5;
}

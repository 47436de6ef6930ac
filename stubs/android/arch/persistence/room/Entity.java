// Stand-in for Room's @Entity, built on android.database.sqlite (CLASS retention).
package android.arch.persistence.room;

public @interface Entity {
    String tableName() default "";
}

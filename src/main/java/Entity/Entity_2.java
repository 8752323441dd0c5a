/*
 * Declares an empty class with no fields, no methods and no explicit constructor.
 */
package Entity;

public class Entity_2 {

}

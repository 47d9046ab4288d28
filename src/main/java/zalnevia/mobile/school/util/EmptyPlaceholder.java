/*
 * Package-private class with no fields, methods or declared constructors.
 */
package zalnevia.mobile.school.util;

class EmptyPlaceholder {
}

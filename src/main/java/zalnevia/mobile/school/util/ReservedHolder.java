/*
 * Empty package-private class with no fields or methods.
 */
package zalnevia.mobile.school.util;

class ReservedHolder{

}

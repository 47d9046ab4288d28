/*
 * Empty final class that declares no fields or methods.
 */
package zalnevia.mobile.school;

public final class Constants {
}

package util;

/**
 * The address texts of {@link app.util.AddressFormatter} under the name part of the callers use.
 */
public abstract class AddressFormatter extends app.util.AddressFormatter {
}

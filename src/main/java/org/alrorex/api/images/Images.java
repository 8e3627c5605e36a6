/*
 * Empty public class with no fields or methods.
 */
package org.alrorex.api.images;

public class Images {
}

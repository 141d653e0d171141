/*
 * Common marker type for the source entries collected by JNLP_Sources.
 */
package de.mn77.spec.net.jnlp.container.source;

public interface I_JNLP_Source {}

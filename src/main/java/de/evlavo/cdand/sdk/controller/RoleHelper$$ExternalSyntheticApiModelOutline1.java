/*
 * Declares an empty abstract class in this package, with no members.
 */
package de.evlavo.cdand.sdk.controller;

public abstract class RoleHelper$$ExternalSyntheticApiModelOutline1 {}

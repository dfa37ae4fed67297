// Stand-in for the Juphoon cloud SDK (no registry serves it): a contact of the account.
package com.juphoon.cloud;

public class JCAccountContact {
}

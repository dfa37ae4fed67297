// Stand-in for the Juphoon cloud SDK (no registry serves it): a user's status.
package com.juphoon.cloud;

public class JCAccountItem {
}

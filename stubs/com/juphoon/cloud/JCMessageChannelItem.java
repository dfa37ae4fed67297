// Stand-in for the Juphoon cloud SDK (no registry serves it): a message.
package com.juphoon.cloud;

public class JCMessageChannelItem {
}

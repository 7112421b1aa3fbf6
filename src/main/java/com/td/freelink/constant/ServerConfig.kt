/*
 * Declares an empty class with no members.
 */
package com.td.freelink.constant

class ServerConfig

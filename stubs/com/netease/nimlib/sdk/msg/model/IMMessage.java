// Stand-in for the NIM SDK (com.netease.nimlib.sdk), written for this project: a message; the app only names the type.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}

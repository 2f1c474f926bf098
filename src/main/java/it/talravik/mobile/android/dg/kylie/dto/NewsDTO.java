/*
 * Holds one feed entry's channel type and comment text; SocialFeeds fills it from each RSS item
 * and picks a row icon from the channel type.
 */
package it.talravik.mobile.android.dg.kylie.dto;

/**
 * 
 * Social news DTO describing a single social item: channel type and comment text
 * 
 */
public class NewsDTO {
	private String channelType = "";
	private String commentText = "";

	public NewsDTO() {
		channelType = "";
		commentText = "";
	}

	/**
	 * Stores the arguments as given, so unlike the defaults they may be null.
	 */
	public NewsDTO(String channelType, String commentText) {
		this.channelType = channelType;
		this.commentText = commentText;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

}

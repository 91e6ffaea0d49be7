/*
 * Maps one row of the custom_message table through xUtils annotations. The no-argument constructor
 * is used by the library when reading rows. The four-argument constructor builds a new record and
 * leaves recordId at its default of 0.
 */
package com.tc.jf.f3_quanzi;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

//使用xutils库
@Table(name="custom_message")
public class CustomMessage {
	
	@Id
	private int recordId;
	@Column(column = "name")
	private String name;
	@Column(column = "type")
	private int type;
	@Column(column = "status")
	private int status; //1表示已经发送
	@Column(column = "content")
	private String content;
	
	public CustomMessage(){
		
	}
	
	public CustomMessage(String name, int type, int status, String content){
		this.name = name;
		this.type = type;
		this.status = status;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

}

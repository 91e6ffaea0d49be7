package com.tc.jf.f3_quanzi;

import com.taldelor.api.TaldelorUser;

public class UserItem {
	
	public String label;
	public TaldelorUser user;

	public UserItem(TaldelorUser user){
		this.user = user;
	}

	@Override
	public boolean equals(Object o) {
		// Equals a TaldelorUser with the same name. Another UserItem is never equal, since it is not
		// a TaldelorUser.
		if(o == null || !(o instanceof TaldelorUser)){
			return false;
		}
		else{
			return ((TaldelorUser) o).getName().equals(user.getName());
		}
	}

}

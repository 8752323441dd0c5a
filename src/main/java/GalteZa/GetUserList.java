/*
 * Loads the team members visible to the current user from the ListTeamMembers service and turns
 * each result element into a TeamMemberEntity in the instance list. When the login controller has
 * no user id, the offline database values supply the credentials; otherwise the online login does.
 * The raw JSON array is kept in a static field shared by all instances and replaced on each
 * successful fetch.
 */
package GalteZa;

import Database.DatabaseOffline;

import Entity.TeamMemberEntity;

import JSONClasses.JSONArray;
import JSONClasses.JSONException;
import JSONClasses.JSONObject;

import LoginScreen.LoginController;
import LoginScreen.LoginFx;

import Utility.UtilityClass;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import javafx.fxml.FXML;

public class GetUserList
{
    ArrayList<TeamMemberEntity> teamMemberList = new ArrayList<>();
    LoginFx login = new LoginFx();
    LoginController loginController = new LoginController();
    TeamMemberEntity teamMemberEntity = new TeamMemberEntity();
    public static JSONArray jsonArrayOfListTeamMembersResult = new JSONArray();

    @FXML
    public void methodToGetUserList()
    {
	String urlUserList = "";
	try
	{
	    teamMemberList.clear();
	    if (loginController.getLogin().getUserId() == null)
	    {
		urlUserList = UtilityClass.URL + "TimesheetModule/ListTeamMembers?" + "companyId=" + DatabaseOffline.CompanyIdOffline + "&loggedUserId="
			+ DatabaseOffline.UserIdOffilne + "&UserType=" + DatabaseOffline.UserTypeOffline + "&_=1431582779371";
	    } else
	    {
		urlUserList = UtilityClass.URL + "TimesheetModule/ListTeamMembers?" + "companyId=" + login.getCompanyId() + "&loggedUserId="
			+ login.getUserId() + "&UserType=" + login.getUserType() + "&_=1431582779371";
	    }
	    URI urii = new URI(urlUserList);
	    URL url = urii.toURL();
	    // Rebuilding from the URL's parts and taking toASCIIString gives the request a
	    // percent-encoded, ASCII-only form of the address.
	    URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

	    System.err.println("urlUserList-->" + urlUserList);
	    urlUserList = uri.toASCIIString();
	     JSONObject jSONObject = null;
		if (UtilityClass.network())
		{
			jSONObject = UtilityClass.getJsonObject(urlUserList);

	    jsonArrayOfListTeamMembersResult = jSONObject.getJSONArray("ListTeamMembersResult");
	    System.err.println("ListTeamMembersResult  " + jsonArrayOfListTeamMembersResult);
	    for (int i = 0; i < jsonArrayOfListTeamMembersResult.length(); i++)
	    {
		JSONObject c = jsonArrayOfListTeamMembersResult.getJSONObject(i);
		// A fresh entity for each element keeps the list entries distinct, even though the field
		// itself is reused.
		teamMemberEntity = new TeamMemberEntity();
		teamMemberEntity.setUserID(c.getInt("UserID"));
		teamMemberEntity.setUserName(c.getString("UserName"));
		teamMemberEntity.setUserTypeName(c.getString("UserTypeName"));
		teamMemberList.add(teamMemberEntity);
	    }
	    } 
	}
	catch (JSONException | MalformedURLException | URISyntaxException e)
	{
	    System.out.println("Exception " + e);
	}

    }

}
